/*
 * Keeps one lazily created instance in a static field; getInstance creates it under a class lock
 * when the field is null and returns it.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.engine;

public class AppMapperConstant {

    public static AppMapperConstant instance;

    public static AppMapperConstant getInstance() {
        if (instance == null) {
            synchronized (AppMapperConstant.class) {
                if (instance == null) {
                    instance = new AppMapperConstant();
                }
            }
        }
        return instance;
    }

}
