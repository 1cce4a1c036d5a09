/*
 * The repository is created with the application, and getRepository returns that same instance on
 * every call.
 */
package com.example.chatgpt;

import android.app.Application;

import com.example.chatgpt.retrofit.repository.Repository;

/**
 * The chat module's Application: it holds the one Repository that the chat screens share.
 */
public class MainApplicationGPT extends Application {
    private final Repository repository = new Repository();

    public Repository getRepository() {
        return repository;
    }
}
