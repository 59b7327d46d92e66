// Stand-in: Compose foundation's ScrollScope, the receiver of a scroll block; nothing scrolls by pixels here.
package androidx.compose.foundation.gestures

interface ScrollScope
