/*
 * Builds a new ContextItem14 from the given Context on each call.
 */
package app.context.factories

import android.content.Context

internal object ContextItem14Factory: (Context) -> ContextItem14 {
    override fun invoke(ctx: Context): ContextItem14 = ContextItem14(ctx)
}
