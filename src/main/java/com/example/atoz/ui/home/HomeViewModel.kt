/*
 * Keeps the home screen's title text, set once to a fixed value, for the fragment to observe.
 */
package com.example.atoz.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "Device List"
    }
    val text: LiveData<String> = _text
}
