/*
 * Holds a database handler's state as bare fields: a raw queue, idle and busy worker sets, a
 * worker map, a name, a strategy and a version number.
 */
package database;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

import storage.DatabaseHandler;

public final class SqfliteDatabaseHandler implements DatabaseHandler {
    public LinkedList queue;
    public HashSet idleWorkers;
    public HashSet busyWorkers;
    public HashMap workerMap;
    public String name;
    public int strategy;
    public int sourceVersion;
}
