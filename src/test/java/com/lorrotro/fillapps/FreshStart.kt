/*
 * Before each run, freshStart uses reflection to set three private static boolean fields back to
 * their startup values, so no flag left by an earlier test in the same process carries into the
 * next one.
 */
package com.lorrotro.fillapps

import butterknife.internal.DebouncingOnClickListener
import com.lorrotro.fillapps.ads.AdManager
import com.unity3d.ads.UnityAds

/**
 * Works only on static fields, because setBoolean gets a null receiver, and getDeclaredField sees
 * only fields the class itself declares.
 */
private fun setFlag(type: Class<*>, flag: String, value: Boolean) =
    type.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(null, value)

/**
 * Static state lives as long as a process, and so across Robolectric's tests: reset it so that each
 * test is a fresh app start. The first screen builds AdManager's adapters again, the Unity SDK,
 * started afresh, takes the new adapter's listener, and clicks are taken (a test that ended
 * mid-click leaves ButterKnife's shared debounce flag off).
 */
fun freshStart() {
    setFlag(AdManager::class.java, "initialized", false)
    setFlag(UnityAds::class.java, "ready", false)
    setFlag(DebouncingOnClickListener::class.java, "enabled", true)
}
