/*
 * Pairs SQL text with a step that binds its arguments into QueryArgs.
 */
package sqlite;

import query.QueryArgs;

public interface SupportQuery {

    String getSql();

    void bindTo(QueryArgs statement);

}
