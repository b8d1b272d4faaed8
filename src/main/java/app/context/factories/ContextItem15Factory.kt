/*
 * Builds a new ContextItem15 from the given Context on each call.
 */
package app.context.factories

import android.content.Context

internal object ContextItem15Factory: (Context) -> ContextItem15 {
    override fun invoke(ctx: Context): ContextItem15 = ContextItem15(ctx)
}
