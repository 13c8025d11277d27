/*
 * Builds the car-circle repository: ServiceFactory creates a CarCircleApi service for a fixed base
 * URL, and UserExpCarCircleRepository wraps it. UserExpCarCircleServiceLocator.getInstance returns
 * this class.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.ServiceFactory
import com.didi.sdk.keyreport.tools.CarCircleApi
import com.didi.sdk.keyreport.userexp.hundredsixtyonepwiyysc.UserExpCarCircleRepository

class CarCircleServiceLocator : UserExpCarCircleServiceLocator() {
    /**
     * Nothing is cached, so each call makes a new service and repository.
     */
    override fun getCarCircleServiceLocator(context: Context): UserExpCarCircleRepository =
        UserExpCarCircleRepository(
            ServiceFactory.createCarCircleService(
                context,
                CarCircleApi::class.java,
                "https://carcircle.example/"
            )
        )
}
