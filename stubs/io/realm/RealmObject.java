// Stands in for Realm (io.realm): base class of the stored model objects.
package io.realm;

public abstract class RealmObject {
}
