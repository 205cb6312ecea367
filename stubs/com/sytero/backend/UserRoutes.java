/*
 * Part of the back-end stand-in (see Backend): the routes for accounts, QQ accounts, notices, the version and the store.
 */
package com.sytero.backend;

public class UserRoutes {

    static void register(Backend backend) {
    }
}
