// Stand-in: Compose runtime-saveable's SaveableHolder under the name decompiled merged lambdas use; the same holder as ui.saveable.SaveableHolder.
package saveable

typealias SaveableHolder = ui.saveable.SaveableHolder
