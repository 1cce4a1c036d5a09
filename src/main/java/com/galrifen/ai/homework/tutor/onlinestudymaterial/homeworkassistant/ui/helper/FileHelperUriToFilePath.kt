/*
 * Declares an empty class with no members or behaviour.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.helper

class FileHelperUriToFilePath
