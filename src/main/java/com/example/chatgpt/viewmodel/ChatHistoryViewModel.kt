/*
 * A ViewModel with no state or methods of its own.
 */
package com.example.chatgpt.viewmodel

import androidx.lifecycle.ViewModel

class ChatHistoryViewModel : ViewModel()
