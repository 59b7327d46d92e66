// Stand-in: Compose ui's TraversableNode, as decompiled merged lambdas name it.
package node

interface TraversableNode
