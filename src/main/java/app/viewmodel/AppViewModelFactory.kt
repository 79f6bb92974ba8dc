package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the app's AndroidViewModels (those taking only the Application) for activities that create
 * them outside Hilt.
 */
class AppViewModelFactory(application: Application) : ViewModelProvider.AndroidViewModelFactory(application)
