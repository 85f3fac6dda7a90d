package functions;

public interface Mapping {
    Object apply(Object input);
}
