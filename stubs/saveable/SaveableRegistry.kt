// Stand-in: Compose runtime-saveable's SaveableStateRegistry under the name decompiled merged lambdas use; the same registry as ui.saveable.SaveableStateRegistry.
package saveable

typealias SaveableRegistry = ui.saveable.SaveableStateRegistry
