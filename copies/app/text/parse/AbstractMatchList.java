/*
 * Abstract class that extends AbstractGroupList and adds no members.
 */
package app.text.parse;

public abstract class AbstractMatchList extends AbstractGroupList {
}
