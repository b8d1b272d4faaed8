/*
 * Builds a new ContextItem16 from the given Context on each call.
 */
package app.context.factories

import android.content.Context

internal object ContextItem16Factory: (Context) -> ContextItem16 {
    override fun invoke(ctx: Context): ContextItem16 = ContextItem16(ctx)
}
