package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.application

import com.example.chatgpt.MainApplicationGPT
import com.google.firebase.FirebaseApp
import engine.app.adshandler.AHandler

class Application : MainApplicationGPT() {

    override fun onCreate() {
        super.onCreate()
        // Firebase is initialised only after the parent class's onCreate has finished.
        FirebaseApp.initializeApp(this)
        // The ad engine reads its configuration before any screen asks for an ad.
        AHandler.getInstance().init(this)
    }
}
