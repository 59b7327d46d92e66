// Stand-in: Compose ui's KeyEvent_androidKt file class, the owner CtrlKeyProperty's property reference names.
package key

class KeyEvents
