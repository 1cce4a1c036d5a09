package com.example.chatgpt.viewmodel

import androidx.lifecycle.ViewModel
import com.example.chatgpt.retrofit.repository.Repository

/** Keeps the answer screen's repository, whose LiveData the screen observes. */
class ChatGptViewModel(val repository: Repository) : ViewModel()
