/*
 * Passed to showToast to choose how a toast looks.
 */
package com.lorrotro.fillapps.config

/**
 * Kind of toast shown by showToast.
 */
enum class Severity {
    SUCCESS, INFO, WARNING, ERROR
}
