package com.elmeren.pop.sweetAlert

/** The SweetAlert dialog (com.github.f0ris.sweetalert:library). */
typealias SweetAlertDialog = cn.pedant.SweetAlert.SweetAlertDialog
