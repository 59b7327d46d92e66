package com.vallerel.client.app

import android.app.Application
import app.account.ServiceContainer
import app.api.client.ApiClient
import app.vpn.SecretStorage

/** The application: it builds the service container once, on first use. */
class ValleRelApp : Application() {
    /**
     * Lazy: built once, on first use after the Application exists. getEnv and container return the
     * same instance.
     */
    private val container: ServiceContainer by lazy { ServiceContainer(this, SecretStorage(this), ApiClient()) }

    fun getEnv(): ServiceContainer = container

    fun container(): ServiceContainer = container
}
