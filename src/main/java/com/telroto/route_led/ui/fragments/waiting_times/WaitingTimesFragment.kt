/*
 * Web fragment built with a new PageClient that, once the base class has set up its view, loads
 * one fixed waiting-times page.
 */
package com.telroto.route_led.ui.fragments.waiting_times

import android.os.Bundle
import android.view.View
import fragments.WebFragment
import web.PageClient

class WaitingTimesFragment : WebFragment(PageClient()) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadUrl("https://www.waiting-times.example/Index.aspx?Page=UKWaitingTimes&PageClass=DataPublic")
    }
}
