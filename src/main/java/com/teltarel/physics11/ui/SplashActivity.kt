package com.teltarel.physics11.ui

/**
 * File-private, so other files can declare their own LOG_TAG.
 */
private const val LOG_TAG = "SplashActivity"
