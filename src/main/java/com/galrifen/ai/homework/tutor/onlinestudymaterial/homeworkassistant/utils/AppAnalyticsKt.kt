package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.utils
