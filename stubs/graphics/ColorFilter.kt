// Stand-in: Compose UI graphics' SolidColor brush under the invented name decompiled UI code uses.
package graphics

class ColorFilter(val color: Long)
