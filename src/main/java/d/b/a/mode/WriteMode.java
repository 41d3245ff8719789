/*
 * Three write-mode constants; this enum is the type of the Persisted mode element.
 */
package d.b.a.mode;

public enum WriteMode {
	APPLY,
	COMMIT,
	NOME
}
