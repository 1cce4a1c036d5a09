package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.application

import com.example.chatgpt.MainApplicationGPT
import com.google.firebase.FirebaseApp

class Application : MainApplicationGPT() {

    override fun onCreate() {
        super.onCreate()
        // Firebase is initialised only after the parent class's onCreate has finished.
        FirebaseApp.initializeApp(this)
    }
}
