/*
 * A declaration container that also supplies a Class through a().
 */
package kotlin.jvm.internal;

import reflect.DeclarationContainer;

public interface g_2 
    extends DeclarationContainer {

    Class a();   
}
