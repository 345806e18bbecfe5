/*
 * Operation kinds; per the tests, MOVE_DATABASE actions get a progress message naming the
 * database.
 */
package oracle.gridhome.repository;

/**
 * The operations that user actions can be attached to.
 */
public enum UserActionOperationType
{
  MOVE_DATABASE, ADD_DATABASE
}
