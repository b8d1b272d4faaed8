/*
 * Eighteen separate classes, each holding one read-only Context set by its constructor, so every
 * item is a type of its own although all hold the same thing. None of them uses its Context;
 * whoever builds one chooses which Context it keeps, and the item holds that reference for as long
 * as it lives.
 */
package app.context.factories

import android.content.Context

// The items FactoryRegistry's factories build; each keeps the Context it was built from.
class ContextItem01(val context: Context)
class ContextItem02(val context: Context)
class ContextItem03(val context: Context)
class ContextItem04(val context: Context)
class ContextItem05(val context: Context)
class ContextItem06(val context: Context)
class ContextItem07(val context: Context)
class ContextItem08(val context: Context)
class ContextItem09(val context: Context)
class ContextItem10(val context: Context)
class ContextItem11(val context: Context)
class ContextItem12(val context: Context)
class ContextItem13(val context: Context)
class ContextItem14(val context: Context)
class ContextItem15(val context: Context)
class ContextItem16(val context: Context)
class ContextItem17(val context: Context)
class ContextItem18(val context: Context)
