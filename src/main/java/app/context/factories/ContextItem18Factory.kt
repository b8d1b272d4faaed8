/*
 * Builds a new ContextItem18 from the given Context on each call.
 */
package app.context.factories

import android.content.Context

internal object ContextItem18Factory: (Context) -> ContextItem18 {
    override fun invoke(ctx: Context): ContextItem18 = ContextItem18(ctx)
}
