package com.elmeren.pop.skin

/** QMUI's skin manager (com.qmuiteam:qmui). */
typealias QMUISkinManager = com.qmuiteam.qmui.skin.QMUISkinManager
