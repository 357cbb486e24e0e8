/*
 * Keeps the running application instance in a companion field, set each time onCreate runs.
 */
package com.brinemex.ksport

import android.app.Application

class AppApplication : Application() {


    companion object {
        var appApplication: AppApplication? = null
    }

    override fun onCreate() {
        super.onCreate()
        appApplication = this
    }
}
