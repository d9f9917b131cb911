/*
 * Only a companion object of process-wide mutable fields. Nothing here persists them, so they
 * return to "INVALID" and 0 whenever the process starts again.
 */
package com.example.atoz

import androidx.appcompat.app.AppCompatActivity

/**
 * Holds the values the screens share: the login token read by SplashActivity and the size of the
 * last fetched list.
 */
class MainActivity : AppCompatActivity() {
    companion object {
        var globalLoginToken: String = "INVALID"
        var globalContentSize: Int = 0
    }
}
