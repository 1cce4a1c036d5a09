/*
 * Declares an empty class with no fields or methods.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.analytics;

public class AnalyticsConstant {

}
