package com.braralio.counter

import android.app.Activity

// The app's launcher activity; its screens come from the app's Flutter side, which is not part of this code.
class MainActivity : Activity()
