/*
 * Builds a new ContextItem01 from the given Context on each call.
 */
package app.context.factories

import android.content.Context

internal object ContextItem01Factory: (Context) -> ContextItem01 {
    override fun invoke(ctx: Context): ContextItem01 = ContextItem01(ctx)
}
