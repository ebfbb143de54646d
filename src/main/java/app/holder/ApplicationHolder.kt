/*
 * The process's Application is found by reflection on android.app.ActivityThread and cached in a
 * companion field. Building an ApplicationHolder performs the lookup as a side effect.
 * getApplicationOrInit builds one only while the cache is empty, checking it again under a class
 * lock.
 */
package app.holder

import android.app.Application

/**
 * Resolves the current [Application] through the hidden ActivityThread API via reflection.
 */
class ApplicationHolder {
    private var activityThread: Any? = null

    init {
        try {
            val acThreadClass = Class.forName("android.app.ActivityThread")
            val acThreadMethod = acThreadClass.getMethod("currentActivityThread")
            acThreadMethod.isAccessible = true
            activityThread = acThreadMethod.invoke(null)
            val applicationMethod = activityThread?.javaClass?.getMethod("getApplication")
            if (applicationMethod != null) {
                application = applicationMethod.invoke(activityThread) as Application
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {
        private var application: Application? = null

        /**
         * If the reflective lookup fails, the error is printed and the cache stays null, so the !!
         * below throws NullPointerException.
         */
        fun getApplicationOrInit(): Application {
            if (application == null) synchronized(ApplicationHolder::class.java) {
                if (application == null) {
                    ApplicationHolder()
                }
            }
            return application!!
        }
    }
}
