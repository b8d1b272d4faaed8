/*
 * Gathers the item factories into one object, with each field pointing at the shared factory
 * object for its item type. Each field is declared with a function type taking a Context, not with
 * the factory object's own type. Callers therefore get a new item by invoking the field with a
 * Context, without naming the internal factory object.
 */
package app.context.factories

import android.content.Context

// Singleton holding one constructor function per context-bound item; only two of them are exposed.
object FactoryRegistry {
    private val itemFactory01: (Context) -> ContextItem01 = ContextItem01Factory
    private val itemFactory02: (Context) -> ContextItem02 = ContextItem02Factory
    /**
     * Callers write FactoryRegistry.itemFactory03(context) and get a new ContextItem03 on every
     * call.
     */
    val itemFactory03: (Context) -> ContextItem03 = ContextItem03Factory
    private val itemFactory04: (Context) -> ContextItem04 = ContextItem04Factory
    private val itemFactory05: (Context) -> ContextItem05 = ContextItem05Factory
    private val itemFactory06: (Context) -> ContextItem06 = ContextItem06Factory
    private val itemFactory07: (Context) -> ContextItem07 = ContextItem07Factory
    private val itemFactory08: (Context) -> ContextItem08 = ContextItem08Factory
    private val itemFactory09: (Context) -> ContextItem09 = ContextItem09Factory
    private val itemFactory10: (Context) -> ContextItem10 = ContextItem10Factory
    /**
     * Callers write FactoryRegistry.itemFactory11(context) and get a new ContextItem11 on every
     * call.
     */
    val itemFactory11: (Context) -> ContextItem11 = ContextItem11Factory
    private val itemFactory12: (Context) -> ContextItem12 = ContextItem12Factory
    private val itemFactory13: (Context) -> ContextItem13 = ContextItem13Factory
    private val itemFactory14: (Context) -> ContextItem14 = ContextItem14Factory
    private val itemFactory15: (Context) -> ContextItem15 = ContextItem15Factory
    private val itemFactory16: (Context) -> ContextItem16 = ContextItem16Factory
    private val itemFactory17: (Context) -> ContextItem17 = ContextItem17Factory
    private val itemFactory18: (Context) -> ContextItem18 = ContextItem18Factory
}
