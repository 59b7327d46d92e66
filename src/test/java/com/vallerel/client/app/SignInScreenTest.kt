/*
 * Exercises the sign-in screen and sign-out against a local API server that is started and stopped
 * around each test. start launches MainActivity and returns an idle ComposeScreen, and it keeps
 * the activity for view-model checks. signIn fills both fields and presses the button. Most tests
 * begin signed out, but the sign-out test registers first so the app opens past sign-in.
 */
package com.vallerel.client.app

import androidx.compose.ui.test.ComposeScreen
import apiserver.ApiServer
import app.ui.theme.ThemeColors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.startApiServer
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    private lateinit var server: ApiServer
    private val app = RuntimeEnvironment.getApplication() as ValleRelApp

    @Before
    fun startServer() {
        server = startApiServer()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private lateinit var activity: MainActivity

    private fun start(): ComposeScreen {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // idle() lets the screen finish composing before the test looks for fields.
        return ComposeScreen.current().idle()
    }

    private fun signIn(screen: ComposeScreen, email: String, password: String) {
        screen.type("enter your email", email).type("enter your password", password).click("sign in")
    }

    private fun waitForSignInGone(screen: ComposeScreen) =
        waitFor("the main screen") { screen.idle().find("enter your password") == null }

    @Test
    fun freshStartShowsSignIn() {
        val screen = start()
        // With no saved login, a fresh start shows both fields and the button.
        screen.field("enter your email")
        screen.field("enter your password")
        screen.node("sign in")
    }

    @Test
    fun emptyPasswordShowsItsMessage() {
        val screen = start()
        signIn(screen, "demo@example.com", "")
        // An empty password gives this message, even though an email was entered.
        screen.waitFor("email and password are required")
    }

    @Test
    fun wrongPasswordShowsItsMessage() {
        val screen = start()
        signIn(screen, "demo@example.com", "not-the-password")
        // A refused sign-in is a 401, which the client words as an expired session, in the error colour.
        val error = screen.waitFor("your session expired. sign in again.")
        // The message colour is compared as the raw ULong value of the light theme's red.
        assertEquals(ThemeColors.lightColors.red.toULong(), error.color?.value)
    }

    @Test
    fun signingInLeavesSignIn() {
        val screen = start()
        signIn(screen, "demo@example.com", "demo-pass-1")
        waitForSignInGone(screen)
        // Leaving sign-in must also set the view model's logged-in flag.
        assertTrue(activity.viewModel.value.isLoggedIn.value)
    }

    @Test
    fun signOutAfterConfirmationReturnsToSignIn() {
        // register is a suspend call, so runBlocking waits for it to finish before the activity
        // starts.
        runBlocking { app.getEnv().authController.register("demo@example.com", "demo-pass-1") }
        val screen = start()
        waitForSignInGone(screen)
        // The drawer's sign-out entry asks for the confirmation through this flag.
        activity.viewModel.value.serversLoading.value = true
        // The confirmation text must appear before sign-out can be pressed.
        screen.idle().node("this disconnects the tunnel and clears saved login tokens from this device.")
        screen.click("sign out")
        screen.waitFor("enter your password")
        // Confirming clears the logged-in flag and brings the sign-in fields back.
        assertFalse(activity.viewModel.value.isLoggedIn.value)
    }
}
