/*
 * Builds a new ContextItem06 from the given Context on each call.
 */
package app.context.factories

import android.content.Context

internal object ContextItem06Factory: (Context) -> ContextItem06 {
    override fun invoke(ctx: Context): ContextItem06 = ContextItem06(ctx)
}
