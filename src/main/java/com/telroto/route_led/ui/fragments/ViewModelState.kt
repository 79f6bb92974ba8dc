package com.telroto.route_led.ui.fragments

/** Where a screen's view model is in loading or saving its data. */
enum class ViewModelState { INITIAL, LOADING, LOADED, ERROR, SUCCESS_REGISTRATION, SUCCESS_SAVE }
