/*
 * Stand-in for Firebase's Kotlin entry point, which no registry here serves: the members the app
 * calls.
 */
package com.google.firebase.ktx

import com.google.firebase.FirebaseApp

object Firebase

val Firebase.app: FirebaseApp
    get() = FirebaseApp.getInstance()
