// Stand-in: a type the merged lambda app.animation.Lambda only casts to.
package app.core

interface ConfigHolder
