// Stand-in: core-splashscreen's SplashScreen host (an Android-only AAR), which the splash listener only names.
package common

class SplashHost
