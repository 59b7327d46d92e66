// Stand-in: Compose ui's MeasureResult under the name decompiled app.sync code uses; a subtype of its R8 name E0.T_2.
package layout

interface MeasureResult : E0.T_2
