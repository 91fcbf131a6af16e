/*
 * Stand-in for Realm's io.realm.RealmObject, because no registry serves Realm here.
 * The base of the stored classes: Realm keeps their non-static fields.
 */
package io.realm;

/**
 * Has none of the library's methods, such as isValid.
 */
public abstract class RealmObject {
}
