/*
 * Builds a new ContextItem10 from the given Context on each call.
 */
package app.context.factories

import android.content.Context

internal object ContextItem10Factory: (Context) -> ContextItem10 {
    override fun invoke(ctx: Context): ContextItem10 = ContextItem10(ctx)
}
