/*
 * Declares an abstract fragment type that adds nothing to BaseFragment.
 */
package com.lorrotro.fillapps.ui

abstract class CachedViewFragment : BaseFragment()
